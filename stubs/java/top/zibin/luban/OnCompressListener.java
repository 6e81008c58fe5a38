// Stand-in for Luban (top.zibin.luban), not the library: only what the app calls.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
