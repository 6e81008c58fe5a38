// Stand-in for Matisse (com.zhihu.matisse), not the library: only what the app calls.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
