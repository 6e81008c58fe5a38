/*
 * Pairs one bargain list entry with a long allMsc value; both are set and read through plain
 * accessors, and nothing here links the two.
 */
package app.zalletix.shop.model.javabean.bargain;

import java.io.Serializable;

public class MyBargainItemWrapBean implements Serializable {
	private long allMsc;
	private MyBargainListBean.MyBargainItemBean myBargainItemBean;

	public long getAllMsc() {
		return allMsc;
	}

	public void setAllMsc(long allMsc) {
		this.allMsc = allMsc;
	}

	public MyBargainListBean.MyBargainItemBean getMyBargainItemBean() {
		return myBargainItemBean;
	}

	public void setMyBargainItemBean(MyBargainListBean.MyBargainItemBean myBargainItemBean) {
		this.myBargainItemBean = myBargainItemBean;
	}
}
