/*
 * Carries two lists of area-code entries, a hot list and a full list, and each entry holds a
 * country name, a code and a title. The getters and setters only store and return references; they
 * do no checking or copying.
 */
package app.zalletix.a15843.model.javabean;

import java.io.Serializable;
import java.util.ArrayList;

public class PhoneAreaCodeBean implements Serializable{
    /**
     * Both lists stay null until their setter is called, and the getter returns the stored list
     * itself, so changes made by a caller show up in this bean.
     */
    private ArrayList<PhoneAreaCodeItemBean> hotPhoneAreaCodeList;
    private ArrayList<PhoneAreaCodeItemBean> phoneAreaCodeList;

    /**
     * This class is inner, not static, so each item is tied to an enclosing PhoneAreaCodeBean and
     * is serialized together with that enclosing bean.
     */
    public class PhoneAreaCodeItemBean implements Serializable {
        private String countryName;
        private String phoneAreaCode;
        private String title;

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getPhoneAreaCode() {
            return phoneAreaCode;
        }

        public void setPhoneAreaCode(String phoneAreaCode) {
            this.phoneAreaCode = phoneAreaCode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public ArrayList<PhoneAreaCodeItemBean> getHotPhoneAreaCodeList() {
        return hotPhoneAreaCodeList;
    }

    public void setHotPhoneAreaCodeList(ArrayList<PhoneAreaCodeItemBean> hotPhoneAreaCodeList) {
        this.hotPhoneAreaCodeList = hotPhoneAreaCodeList;
    }

    public ArrayList<PhoneAreaCodeItemBean> getPhoneAreaCodeList() {
        return phoneAreaCodeList;
    }

    public void setPhoneAreaCodeList(ArrayList<PhoneAreaCodeItemBean> phoneAreaCodeList) {
        this.phoneAreaCodeList = phoneAreaCodeList;
    }
}
