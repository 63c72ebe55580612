/*
 * Declares the Retrofit endpoints of the VIP flow: form-encoded POSTs sending an email to check,
 * bind or unbind a VIP account, a GET of the plan list, and a create-order and payment-check pair.
 * The tradeNum carried in createOrder's RegisterResult is what checkPaymentForRegister sends as
 * trade_num, together with the same plan and invite code.
 */
package app.vip.api;

import app.vip.model.VipResponse;
import app.vip.model.product.RegisterResult;
import app.vip.model.product.VipProduct;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import java.util.List;

public interface VipApi {

    @FormUrlEncoded
    @POST("vip_checking")
    Call<VipResponse> checkVip(@Field("email") String email);

    @GET("vip_plans")
    Call<List<VipProduct>> vipPlans();

    @FormUrlEncoded
    @POST("create_order")
    Call<RegisterResult> createOrder(@Field("email") String email, @Field("reg_plan") String plan,
                                     @Field("invite_code") String inviteCode);

    @FormUrlEncoded
    @POST("check_payment_for_register")
    Call<VipResponse> checkPaymentForRegister(@Field("trade_num") String tradeNum, @Field("reg_plan") String plan,
                                              @Field("invite_code") String inviteCode);

    @FormUrlEncoded
    @POST("bind_vip")
    Call<VipResponse> bindVip(@Field("email") String email);

    @FormUrlEncoded
    @POST("unbind_vip")
    Call<VipResponse> unbindVip(@Field("email") String email);
}
