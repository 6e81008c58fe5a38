package app.zalletix.a15843.view.classification.takeaway;

import app.zalletix.a15843.model.javabean.productList.TakeAwayGoodsCategoryBean;

/**
 * The "show all" entry at position 0 of the second-level label strip. It carries no name, so a
 * selected "show all" reads as no label selected.
 */
class ShowAll2ndLevelLabelCase extends TakeAwayGoodsCategoryBean.SecondLevelList {
}
