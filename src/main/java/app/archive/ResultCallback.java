/*
 * Callback that signals a start, then a ResultBean with typed data.
 */
package app.archive;

import app.bean.common.BaseBean;
import app.bean.common.ResultBean;

public interface ResultCallback<T extends BaseBean> {
    void onStart();

    void onResult(ResultBean result, T data);
}
