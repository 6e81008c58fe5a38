package com.sylarix.androidframe.utils.toast;

// P01A-SKELETON
public class ToastHelper {
}
