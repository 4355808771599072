/*
 * Holds the character list answer, reusing AiDetailEntity.Character as its row type; list is null
 * when the answer has no list.
 */
package app.cylatix.syveza.entity.ai;

import java.io.Serializable;
import java.util.List;

/** GET ai/chat/char/list */
public class AiListEntity implements Serializable {
    private List<AiDetailEntity.Character> list;

    public List<AiDetailEntity.Character> getList() {
        return list;
    }

    public void setList(List<AiDetailEntity.Character> list) {
        this.list = list;
    }
}
