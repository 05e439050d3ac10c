/*
 * Contract for views that take a data model in bind and release it in unbind.
 */
package cn.belriria.core.views;

/**
 * 数据绑定接口
 */
public interface IDataBind<DataModel> {
    void bind(DataModel dataModel);

    void unbind();
}
