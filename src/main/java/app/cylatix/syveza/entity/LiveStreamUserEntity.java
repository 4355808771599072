/*
 * Extends UserBean with what watching a host needs: the stream url and id, the room id and token,
 * and the IM room id and its token. These fields have no setters, so only the full constructor
 * fills them, and the empty constructor leaves them all null.
 */
package app.cylatix.syveza.entity;

import com.syveza.app.mvp.bean.UserBean;

/** A host whose live stream can be watched (live/list, live/listPage). */
public class LiveStreamUserEntity extends UserBean {
    private String url;
    private String liveStreamId;
    private String roomId;
    private String token;
    private String imRoomId;
    private String imRoomToken;

    public LiveStreamUserEntity() {
    }

    /**
     * The streamId argument is stored as liveStreamId.
     */
    public LiveStreamUserEntity(String url, String streamId, String roomId, String token, String imRoomId, String imRoomToken) {
        this.url = url;
        this.liveStreamId = streamId;
        this.roomId = roomId;
        this.token = token;
        this.imRoomId = imRoomId;
        this.imRoomToken = imRoomToken;
    }

    public String getUrl() {
        return url;
    }

    public String getLiveStreamId() {
        return liveStreamId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getToken() {
        return token;
    }

    public String getImRoomId() {
        return imRoomId;
    }

    public String getImRoomToken() {
        return imRoomToken;
    }
}
