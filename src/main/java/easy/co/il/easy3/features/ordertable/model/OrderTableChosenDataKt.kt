/*
 * Builds brace-wrapped key:value summary strings for a chosen table slot.
 */
package easy.co.il.easy3.features.ordertable.model

/**
 * Uses displayTime, not time, and omits providerId and availabilityid. For example, areaId 5,
 * displayTime 20:00, date D, 2 diners and bizId 9 gives {areaId: 5, time:20:00, date:D, diners:2,
 * bizId:9}.
 */
fun OrderTableChosenData.mixpanelInfo(): String = "{areaId: ${this.areaId}, time:" +
        "${this.displayTime}, " +
        "date:${this.date}, " +
        "diners:${this.dinersCount}, " +
        "bizId:${this.bizId}" +
        "}"

/**
 * Same output, with save_info from the contact data placed first.
 */
fun OrderTableChosenData.mixpanelInfo(orderTableData: OrderTableContactInfoData): String = "{save_info:${orderTableData.saveContactInfo}, areaId: ${this.areaId}, time:" +
        "${this.displayTime}, " +
        "date:${this.date}, " +
        "diners:${this.dinersCount}, " +
        "bizId:${this.bizId}" +
        "}"
