// Stand-in for Matisse (com.zhihu.matisse), not the library: the system picker draws its own
// thumbnails, so an engine is only kept by the selection.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
