package com.syveza.app.mvp.bean;

import java.io.Serializable;

public class PersonalGiftBean implements Serializable {

    public static class Data implements Serializable {
    }
}
