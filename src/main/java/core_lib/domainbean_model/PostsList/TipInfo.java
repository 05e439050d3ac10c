/*
 * Tracks who liked a post, keeping a running total and the likers with the newest first.
 */
package core_lib.domainbean_model.PostsList;

import core_lib.domainbean_model.Login.LoginNetRespondBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子点赞相关信息.
 */
public class TipInfo implements Serializable {
    private final List<LoginNetRespondBean> latestTipPeopleList = new ArrayList<>();
    /**
     * Kept separate from the list size; addTipper raises the total and the list together.
     */
    private int tipPeopleTotal;


    public List<LoginNetRespondBean> getLatestTipPeopleList() {
        return latestTipPeopleList;
    }

    /**
     * contains relies on LoginNetRespondBean.equals, which is not overridden, so only the very
     * same object counts as a duplicate; any other instance is put at index 0 and adds one to the
     * total.
     */
    public void addTipper(LoginNetRespondBean tipper) {
        if (!latestTipPeopleList.contains(tipper)) {
            tipPeopleTotal++;
            latestTipPeopleList.add(0, tipper);
        }
    }

    public int getTipPeopleTotal() {
        return tipPeopleTotal;
    }

    @Override
    public String toString() {
        return "TipInfo{" +
                "latestTipPeopleList=" + latestTipPeopleList +
                ", tipPeopleTotal=" + tipPeopleTotal +
                '}';
    }


}
