package com.syveza.app.mvp.bean;

import java.io.Serializable;

public class GiftSendBackBean implements Serializable {
}
