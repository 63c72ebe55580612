/*
 * Builds one Retrofit instance and one VipApi proxy per holder on the first getApi call, then
 * reuses both. The HTTP client comes from HttpService's shared clientConfig when one is set,
 * otherwise from a lazily made static OkHttpClient. HttpService's converter factory is added only
 * when present. The service interface is found by reflection from the class's generic superclass.
 */
package app.vip.api;

import android.text.TextUtils;

import app.payment.vip.VipConfig;
import net.jalvovia.HttpService;
import net.jalvovia.ssl.HttpClientConfig;


import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class VipApiHolder extends HttpService<VipApi> {

    private static OkHttpClient defaultClient;

    /**
     * Synchronized so that concurrent first callers still get a single OkHttpClient. It is shared
     * by every holder that runs without a clientConfig.
     */
    private static synchronized OkHttpClient defaultClient() {
        if (defaultClient == null) {
            defaultClient = new OkHttpClient();
        }
        return defaultClient;
    }

    public VipApiHolder() {
        super(VipConfig.instance.title);
    }

    /**
     * Both retrofit and api are built only while null, so later changes to baseUrl or to the
     * shared client config do not reach an instance that is already built.
     */
    public VipApi getApi() {
        if (retrofit == null) {
            String url;
            if (!TextUtils.isEmpty(baseUrl)) {
                url = baseUrl;
            } else {
                url = "";
            }
            // throws unless the base url ends in '/'
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(url);
            HttpClientConfig clientConfig = HttpService.clientConfig;
            OkHttpClient client;
            if (clientConfig != null) {
                // lazily create the shared client once
                if (clientConfig.client == null) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each creating a client.
                    synchronized (HttpClientConfig.class) {
                        if (clientConfig.client == null) {
                            clientConfig.client = clientConfig.createClient();
                        }
                    }
                }
                client = clientConfig.client;
            } else {
                client = defaultClient();
            }
            builder.client(client);
            Converter.Factory converterFactory = HttpService.converterFactory;
            // Calls returning VipResponse, RegisterResult or a VipProduct list need such a factory
            // to parse their response bodies.
            if (converterFactory != null) {
                builder.addConverterFactory(converterFactory);
            }
            retrofit = builder.build();
        }
        if (api == null) {
            Class serviceClass;
            try {
                // walk up the hierarchy until the first generic argument is an interface
                Class type = getClass();
                // For VipApiHolder itself the first step reads HttpService<VipApi> and stops at
                // once. A level with no interface as first type argument is skipped, moving on to
                // its parent. If no level yields one, type reaches null and the resulting
                // NullPointerException lands in the catch below.
                while (true) {
                    Type genericSuperclass = type.getGenericSuperclass();
                    if (genericSuperclass instanceof ParameterizedType) {
                        Type[] typeArguments = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
                        if (typeArguments != null && typeArguments.length > 0) {
                            serviceClass = (Class) typeArguments[0];
                            if (serviceClass.isInterface()) {
                                break;
                            }
                        }
                    }
                    type = type.getSuperclass();
                }
            } catch (Throwable e) {
                String message = "The generic type <V extends MvpView> must be the first generic type argument of class "
                        + VipApiHolder.class.getSimpleName()
                        + " (per convention). Otherwise we can't determine which type of View this Presenter coordinates.";
                throw new IllegalArgumentException(message, e);
            }
            Retrofit retrofit = this.retrofit;
            // These are the two rules Retrofit's create also enforces; checking them here raises
            // these messages before create is reached.
            if (!serviceClass.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            if (serviceClass.getInterfaces().length > 0) {
                throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
            }
            // create returns a dynamic proxy, and each call to a VipApi method builds a new Call
            // from that method's annotations.
            api = (VipApi) retrofit.create(serviceClass);
        }
        return api;
    }
}
