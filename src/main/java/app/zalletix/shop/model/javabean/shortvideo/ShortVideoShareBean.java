/*
 * Groups six String values in one mutable bean, each behind a plain getter and setter with no
 * checks. All start null and nothing ties one field to another, so a caller that needs several of
 * them must check each for null separately.
 */
package app.zalletix.shop.model.javabean.shortvideo;

public class ShortVideoShareBean {

    private String wxChoiceProgramUserName;
    private String wxChoiceShopCodeUrl;
    private String wxChoiceAppQrCodePicUrl;
    /**
     * Each setter replaces the value outright. The only way to clear a field is to pass null.
     */
    private String h5ShortVideoUrl;
    private String customerName;
    private String logo;

    public String getWxChoiceProgramUserName() {
        return wxChoiceProgramUserName;
    }

    public void setWxChoiceProgramUserName(String wxChoiceProgramUserName) {
        this.wxChoiceProgramUserName = wxChoiceProgramUserName;
    }

    public String getWxChoiceShopCodeUrl() {
        return wxChoiceShopCodeUrl;
    }

    public void setWxChoiceShopCodeUrl(String wxChoiceShopCodeUrl) {
        this.wxChoiceShopCodeUrl = wxChoiceShopCodeUrl;
    }

    public String getWxChoiceAppQrCodePicUrl() {
        return wxChoiceAppQrCodePicUrl;
    }

    public void setWxChoiceAppQrCodePicUrl(String wxChoiceAppQrCodePicUrl) {
        this.wxChoiceAppQrCodePicUrl = wxChoiceAppQrCodePicUrl;
    }

    public String getH5ShortVideoUrl() {
        return h5ShortVideoUrl;
    }

    public void setH5ShortVideoUrl(String h5ShortVideoUrl) {
        this.h5ShortVideoUrl = h5ShortVideoUrl;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

}
