package com.syveza.app.mvp.bean;

import java.io.Serializable;

public class MessageSettingBean implements Serializable {

    public static class DataBean implements Serializable {
    }
}
