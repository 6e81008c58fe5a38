/*
 * Groups route steps by travel mode: drive and walk each as one step list, and bus as a list of
 * step lists, one level deeper. All three start null, so a reader must check each one before
 * iterating.
 */
package app.zalletix.a15843.model.event;

import app.zalletix.shop.model.javabean.found.StepInfoBean;
import java.util.List;

public class RouteListEvent {
	private List<List<StepInfoBean>> busStepLists;
	private List<StepInfoBean> driveSteps;
	private List<StepInfoBean> walkSteps;

	public List<List<StepInfoBean>> getBusStepLists() {
		return busStepLists;
	}

	public void setBusStepLists(List<List<StepInfoBean>> busStepLists) {
		this.busStepLists = busStepLists;
	}

	public List<StepInfoBean> getDriveSteps() {
		return driveSteps;
	}

	public void setDriveSteps(List<StepInfoBean> driveSteps) {
		this.driveSteps = driveSteps;
	}

	public List<StepInfoBean> getWalkSteps() {
		return walkSteps;
	}

	public void setWalkSteps(List<StepInfoBean> walkSteps) {
		this.walkSteps = walkSteps;
	}
}
