package core_lib.domainbean_model.PostsList;

import java.io.Serializable;

/**
 * 帖子的相册 (帖子列表未接入任何界面, 无字段)
 */
public final class Album implements Serializable {
}
