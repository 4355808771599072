package app.cylatix.syveza.entity;

import java.io.Serializable;

public class VideoGiftEntity implements Serializable {
}
