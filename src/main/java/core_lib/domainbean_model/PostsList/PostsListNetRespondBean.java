/*
 * Typed reply for one posts-list page, using the engine's generic list reply with Posts as the
 * items.
 */
package core_lib.domainbean_model.PostsList;

import cn.belriria.core.simple_network_engine.domain_layer.model.ListNetRespondBean;

import java.io.Serializable;

public final class PostsListNetRespondBean extends ListNetRespondBean<Posts> implements Serializable {

}
