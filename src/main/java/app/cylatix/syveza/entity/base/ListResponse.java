/*
 * Wraps the list field of a list answer's data; list is null when the answer has none.
 */
package app.cylatix.syveza.entity.base;

import java.io.Serializable;
import java.util.List;

/** The data of an answer that is a list. */
public class ListResponse<T> implements Serializable {

    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
