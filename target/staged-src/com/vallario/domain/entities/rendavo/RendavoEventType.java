package com.vallario.domain.entities.rendavo;

public enum RendavoEventType {

    ProductDetailView("rendavo:context:ProductDetailView"),
    PageView("rendavo:context:PageView"),
    DecisionRequest("rendavo:decision:DecisionRequest"),
    UserAgent("rendavo:context:UserAgent"),
    EndCapClicks("rendavo:record:EndcapClicks"),
    EndCapImpressions("rendavo:record:EndcapImpressions"),
    IpAddress("rendavo:context:IpAddress");

    public final String getValue() {
        return this.value;
    }

    private final String value;

    private RendavoEventType(String value) {
        this.value = value;
    }
}
