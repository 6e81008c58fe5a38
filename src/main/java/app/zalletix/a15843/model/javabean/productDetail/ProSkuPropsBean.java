/*
 * Describes one SKU property with an id, a name and its selectable values. Each Value holds an id,
 * a name, a group-activity marker string and a stock count.
 */
package app.zalletix.a15843.model.javabean.productDetail;

import com.sylarix.androidframe.common.number.IntParser;
import java.io.Serializable;

public class ProSkuPropsBean implements Serializable {
	private String propId;
	private String propName;
	private Value[] values;

	public String getPropId() {
		return propId;
	}

	public String getPropName() {
		return propName;
	}

	public void setPropName(String propName) {
		this.propName = propName;
	}

	public Value[] getValues() {
		return values;
	}

	public void setValues(Value[] values) {
		this.values = values;
	}

	public static class Value implements Serializable {
		private String isGroupActivity;
		private String name;
		/**
		 * Stored as a string, but its getter returns an int and its setter takes a string, so the
		 * two sides use different types.
		 */
		private String storeCount;
		private String valueId;

		public String getIsGroupActivity() {
			return isGroupActivity;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		/**
		 * Calls IntParser.parseInt on each read rather than caching the result; for example, a
		 * stored "12" returns 12.
		 */
		public int getStoreCount() {
			return IntParser.parseInt(storeCount);
		}

		public void setStoreCount(String storeCount) {
			this.storeCount = storeCount;
		}

		public String getValueId() {
			return valueId;
		}

		public void setValueId(String valueId) {
			this.valueId = valueId;
		}
	}
}
