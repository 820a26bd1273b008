package com.template.models

/**
 * Information about a found device
 * @param model Device model
 * @param price Price
 */
data class FoundDevice(var model: String, var price: Float)
