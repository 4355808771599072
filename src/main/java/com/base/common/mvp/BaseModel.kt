package com.base.common.mvp

/**
 * Base of the MVP models.
 */
abstract class BaseModel
