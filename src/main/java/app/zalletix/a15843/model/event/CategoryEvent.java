/*
 * Holds a three-level category position (first, second and third index) plus two flags saying
 * which level a pick came from. Indexes default to 0 and flags to false until set, so a reader
 * cannot tell an unset index from a real index 0. The flags are written under other names:
 * setFromLeftMenu fills firstLevelSelected and setThirdLevel fills thirdLevelSelected.
 */
package app.zalletix.a15843.model.event;

public class CategoryEvent {
	private int firstLevelIndex;
	private int secondLevelIndex;
	private int thirdLevelIndex;
	private boolean firstLevelSelected;
	private boolean thirdLevelSelected;

	public int getFirstLevelIndex() {
		return firstLevelIndex;
	}

	public void setFirstLevelIndex(int firstLevelIndex) {
		this.firstLevelIndex = firstLevelIndex;
	}

	public int getSecondLevelIndex() {
		return secondLevelIndex;
	}

	public void setSecondLevelIndex(int secondLevelIndex) {
		this.secondLevelIndex = secondLevelIndex;
	}

	public int getThirdLevelIndex() {
		return thirdLevelIndex;
	}

	public void setThirdLevelIndex(int thirdLevelIndex) {
		this.thirdLevelIndex = thirdLevelIndex;
	}

	public boolean isFirstLevelSelected() {
		return firstLevelSelected;
	}

	public boolean isThirdLevelSelected() {
		return thirdLevelSelected;
	}

	public void setFromLeftMenu(boolean fromLeftMenu) {
		// a pick in the left menu is a first-level pick, read by isFirstLevelSelected
		this.firstLevelSelected = fromLeftMenu;
	}

	/**
	 * Writes the flag read back by isThirdLevelSelected; only the first and third levels have such
	 * flags.
	 */
	public void setThirdLevel(boolean thirdLevel) {
		this.thirdLevelSelected = thirdLevel;
	}
}
