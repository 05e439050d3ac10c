/*
 * Converts a domain object of type T into a ShareModel ready to share.
 */
package com.belsaria.lhxl.share.Private;

public interface IBuildShareModelFactory<T> {

    ShareModel buildShareModelFromDomainModel(T domainModel);
}
