/*
 * Holds a pickup store's name and id as a Serializable pair; both are set once in the constructor
 * and only read through the getters afterward.
 */
package app.zalletix.a15843.view.shopcart.delivery;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class DeliverySelfStoreCache implements Serializable {

    /**
     * A fixed serialVersionUID keeps instances written earlier readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 6599311311569775693L;

    /**
     * 门店名称
     */
    private String mSelfStoreName;
    /**
     * 门店id
     */
    private String mSelfStoreId;

    public DeliverySelfStoreCache(@NonNull String selfStoreName, @NonNull String selfStoreId){
       this.mSelfStoreName = selfStoreName;
       this.mSelfStoreId = selfStoreId;
    }

    public String getSelfStoreName() {
        return mSelfStoreName;
    }

    public String getSelfStoreId() {
        return mSelfStoreId;
    }
}
