/*
 * Response model for system notification data. The data field wraps a DataBean holding one
 * SystemMessage, which gives the latest content, two time strings and an unread count.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** GET im/notifData */
public class MessageSystemBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private SystemMessage systemMessage;

        public SystemMessage getSystemMessage() {
            return systemMessage;
        }

        public void setSystemMessage(SystemMessage systemMessage) {
            this.systemMessage = systemMessage;
        }

        public static class SystemMessage implements Serializable {
            private String content;
            /**
             * updatedAt and updateTime are both Strings with separate getters. Nothing here parses
             * them or keeps them in step, so use one of them consistently when showing a time.
             */
            private String updatedAt;
            private String updateTime;
            /**
             * unreadCount stays 0 when the reply omits it, which reads the same as no unread
             * messages.
             */
            private int unreadCount;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }

            public void setUpdatedAt(String updatedAt) {
                this.updatedAt = updatedAt;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getUnreadCount() {
                return unreadCount;
            }

            public void setUnreadCount(int unreadCount) {
                this.unreadCount = unreadCount;
            }
        }
    }
}
