package app.zalletix.a15843.view.classification.takeaway;

import app.zalletix.a15843.model.javabean.productList.TakeAwayGoodsCategoryBean;

/**
 * The "show all" entry at position 0 of the third-level label strip. It carries no name, so a
 * selected "show all" reads as no label selected.
 */
class ShowAll3rdLevelLabelCase extends TakeAwayGoodsCategoryBean.ThirdLevelList {
}
