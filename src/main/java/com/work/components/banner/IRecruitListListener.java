/*
 * Callback that receives the RecruitNew item a user clicked in a recruit list.
 */
package com.work.components.banner;

import com.work.model.bean.RecruitNew;

public interface IRecruitListListener {
    void onItemClick(RecruitNew messageBean);
}
