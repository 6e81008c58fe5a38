/*
 * Carries a list of goods and an int type; getGoods and getGoodsList return the same list
 * reference, so either name reads the one field, and changes to that list show through both.
 */
package app.zalletix.a15843.model.event;

import app.zalletix.a15843.model.javabean.GoodsBean;
import java.util.ArrayList;

public class GoodsSelectEvent {
	private ArrayList<GoodsBean> goods;
	private int type;

	public ArrayList<GoodsBean> getGoods() {
		return goods;
	}

	public void setGoods(ArrayList<GoodsBean> goods) {
		this.goods = goods;
	}

	public ArrayList<GoodsBean> getGoodsList() {
		return goods;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
