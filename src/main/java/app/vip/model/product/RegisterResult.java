package app.vip.model.product;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

public class RegisterResult {
    @SerializedName("trade_num")
    public String tradeNum;
    @SerializedName("pay_url")
    public String payUrl;
    /**
     * Not part of the JSON response, so it stays null until filled in after parsing; transient, so
     * Gson leaves it out.
     */
    public transient Bitmap qrCode;
    /**
     * Defaults to empty rather than null because the server response does not set it.
     */
    public String inviteCode = "";
    @SerializedName("total_pay_amount")
    public String totalPayAmount;

    @Override
    public String toString() {
        return "RegisterResult{" +
                "tradeNum='" + tradeNum + '\'' +
                ", payUrl='" + payUrl + '\'' +
                ", totalPayAmount='" + totalPayAmount + '\'' +
                '}';
    }
}
