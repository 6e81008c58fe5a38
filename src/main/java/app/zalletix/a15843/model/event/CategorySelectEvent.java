/*
 * Immutable pair of second- and third-level category indexes, fixed in the constructor; no
 * first-level index is carried.
 */
package app.zalletix.a15843.model.event;

public class CategorySelectEvent {
	private int secondLevelIndex;
	private int thirdLevelIndex;

	public CategorySelectEvent(int secondLevelIndex, int thirdLevelIndex) {
		this.secondLevelIndex = secondLevelIndex;
		this.thirdLevelIndex = thirdLevelIndex;
	}

	public int getSecondLevelIndex() {
		return secondLevelIndex;
	}

	public int getThirdLevelIndex() {
		return thirdLevelIndex;
	}
}
