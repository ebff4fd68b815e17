/*
 * Builds a one-key summary string, either {save_info:true} or {save_info:false}.
 */
package easy.co.il.easy3.features.ordertable.model

fun OrderTableContactInfoData.mixpanelInfo(): String = "{save_info:" +
        "${this.saveContactInfo}" +
        "}"
