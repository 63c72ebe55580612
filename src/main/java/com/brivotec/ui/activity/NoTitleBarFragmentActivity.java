package com.brivotec.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.simple.learn.vocabulary.R;

/**
 * Shows one fragment in the fragment container (R.id.fragment_container). By default the
 * fragment is the class named by the "fragment_class" extra, given the intent's extras as its
 * arguments.
 */
public class NoTitleBarFragmentActivity extends BaseAppCompatActivity {

    public Fragment fragment;

    public Fragment createFragment() {
        Class<?> fragmentClass = (Class<?>) getIntent().getSerializableExtra("fragment_class");
        try {
            // The fragment class needs a public no-argument constructor; the fragment manager
            // needs the same one to recreate it.
            Fragment created = (Fragment) fragmentClass.getDeclaredConstructor().newInstance();
            Bundle extras = getIntent().getExtras();
            // The fragment gets a copy of the extras, the "fragment_class" entry included; a later
            // change to the intent does not reach it.
            created.setArguments(extras != null ? new Bundle(extras) : new Bundle());
            return created;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + fragmentClass, e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public void initViews() {
        // A fragment restored with the activity's state is kept rather than added twice.
        fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = createFragment();
            // commit runs later, so the fragment is not attached yet when initViews returns.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
