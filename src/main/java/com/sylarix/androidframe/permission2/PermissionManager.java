/*
 * Handles permission requests configured through its Builder and carried out by a PermissionProxy.
 * The private constructor copies each builder value into the matching setter, and every setter and
 * request method forwards to that proxy, several under a different proxy method name. The Builder
 * has no permissions setter, so a built manager starts with a null list, and setPermissions must
 * run before request() has anything to ask for.
 */
package com.sylarix.androidframe.permission2;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.sylarix.androidframe.permission.base.BasePermissionManager;
import com.sylarix.androidframe.permission.base.PermissionListener;
import com.sylarix.androidframe.permission.base.PermissionRequester;
import com.sylarix.androidframe.permission.base.ResultCodeListener;
import com.sylarix.androidframe.permission.PermissionCallback;
import com.sylarix.androidframe.permission.PermissionProxy;

import java.util.ArrayList;

/**
 * 
 * 请求权限功能管理
 * 
 */

public class PermissionManager extends BasePermissionManager {
	private static final String TAG = "U1CityPermission";

	/**
	 * Each manager owns its own proxy; all settings and requests end up here.
	 */
	private PermissionCallback delegate = new PermissionProxy();

	/** The list last given to setPermissions, which request() asks for. */
	private ArrayList<String> permissions;

	/**
	 * builder.permissions is always null here, since no Builder method sets it.
	 */
	private PermissionManager(PermissionManager.Builder builder) {
		setContext(builder.context);
		setRequester(builder.requester);
		setPermissions(builder.permissions);
		setShowRationale(builder.showRationale);
		setAutoFinish(builder.autoFinish);
		setPermissionListener(builder.permissionListener);
		setResultCodeListener(builder.resultCodeListener);
	}

	@Override
	public void setContext(Context context) {
		delegate.setContext(context);
	}

	@Override
	public void setRequester(PermissionRequester requester) {
		delegate.setCallback(requester);
	}

	@Override
	public void setPermissions(ArrayList<String> permissions) {
		this.permissions = permissions;
		// Also kept in the field above because request() reads it back.
		delegate.setPermissions(permissions);
	}

	@Override
	public void setShowRationale(boolean showRationale) {
		delegate.setShowRationale(showRationale);
	}

	@Override
	public void setAutoFinish(boolean autoFinish) {
		// autoFinish maps onto the proxy's show-settings flag.
		delegate.setShowSettings(autoFinish);
	}

	@Override
	public void setPermissionListener(PermissionListener permissionListener) {
		// The proxy's rationale listener is the one that receives this callback.
		delegate.setRationaleListener(permissionListener);
	}

	@Override
	public void setResultCodeListener(ResultCodeListener resultCodeListener) {
	    delegate.setSettingListener(resultCodeListener);
    }

	@Override
	public void requestPermissionList(@NonNull ArrayList<String> needPermissionList) {
		// Asks the proxy to request the given list again.
		delegate.requestAgain(needPermissionList);
	}

	@Override
	public void requestPermissions(@NonNull String[]... permissions) {
		delegate.requestPermissions(permissions);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		delegate.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * A non-null list becomes one array passed as a single varargs group: [CAMERA, RECORD_AUDIO]
	 * is sent as one group of two.
	 */
	@Override
	public void request() {
		// Asks for the list given to setPermissions; with none set there is nothing to ask for.
		delegate.requestPermissions(permissions == null ? new String[0] : permissions.toArray(new String[0]));
	}

	/**
	 * Defaults are no rationale prompt and autoFinish on; build() hands every field to the
	 * constructor at once.
	 */
	public static class Builder {
		private Context context;

		/**
		 * 权限申请回调接口
		 */
		private PermissionRequester requester = null;
		
		/**
		 * 权限列表
		 */
		private ArrayList<String> permissions = null;

		/**
		 * 是否显示权限申请的出错提示
		 */
		private boolean showRationale = false;

		/**
		 * 当没有设置权限出问题的时候，直接跳到权限设置
		 */
		private boolean autoFinish = true;

		/**
		 * 没有通过的权限通知
		 */
		private PermissionListener permissionListener = null;

		/**
		 * 设置权限成功与否判断
		 */
		private ResultCodeListener resultCodeListener = null;

		public Builder(Context context) {
			super();
			this.context = context;
		}

		public Builder setRequester(PermissionRequester requester) {
			this.requester = requester;
			return this;
		}

		public Builder setShowRationale(boolean showRationale) {
			this.showRationale = showRationale;
			return this;
		}

		public Builder setAutoFinish(boolean autoFinish) {
			this.autoFinish = autoFinish;
			return this;
		}

		public Builder setPermissionListener(PermissionListener permissionListener) {
			this.permissionListener = permissionListener;
			return this;
		}

		public Builder setResultCodeListener(ResultCodeListener resultCodeListener) {
		    this.resultCodeListener = resultCodeListener;
		    return this;
        }

		/**
		 * Each call creates a new manager with a fresh proxy.
		 */
		public PermissionManager build() {
			return new PermissionManager(this);
		}
	}

}
