package com.sylarix.androidframe.utils.message;

// P01A-SKELETON
public class MessageToast {
}
