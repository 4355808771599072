/*
 * Wraps the list of VideoStreamBean from the stream list call; the list stays null until it is
 * set.
 */
package app.cylatix.syveza.entity;

import java.io.Serializable;
import java.util.List;

/** GET user/videoStream/listV2 */
public class VideoStreamList implements Serializable {
    private List<VideoStreamBean> list;

    public List<VideoStreamBean> getList() {
        return list;
    }

    public void setList(List<VideoStreamBean> list) {
        this.list = list;
    }
}
