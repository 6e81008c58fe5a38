package app.zalletix.a15843.model.event;

public class CategorySelectEvent {
	private String secondLevelIndex;
	private int thirdLevelIndex;

	public String getSecondLevelIndex() {
		return secondLevelIndex;
	}

	public int getThirdLevelIndex() {
		return thirdLevelIndex;
	}
}
