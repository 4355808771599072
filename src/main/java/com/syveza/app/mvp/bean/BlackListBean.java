package com.syveza.app.mvp.bean;

import java.io.Serializable;

public class BlackListBean implements Serializable {

    public static class DataBean implements Serializable {
    }
}
