/*
 * Wraps a list of discount package titles, each pairing a package id with a package name as
 * strings; both levels expose getters only.
 */
package app.zalletix.a15843.model.javabean.discountpackage;

import java.io.Serializable;
import java.util.List;

public class DiscountPackageTitleBean implements Serializable {
	private List<DiscountPackageTitle> packageList;

	public List<DiscountPackageTitle> getPackageList() {
		return packageList;
	}

	/**
	 * Static nested, so an instance holds no reference to an outer bean and serializes on its own.
	 */
	public static class DiscountPackageTitle implements Serializable {
		private String packageId;
		private String packageName;

		public String getPackageId() {
			return packageId;
		}

		public String getPackageName() {
			return packageName;
		}
	}
}
