package com.syveza.app.mvp.bean;

import java.io.Serializable;

public class AlbumBean implements Serializable {

    public static class DataBean implements Serializable {
    }
}
