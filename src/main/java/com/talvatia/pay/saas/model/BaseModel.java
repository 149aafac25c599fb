package com.talvatia.pay.saas.model;

import java.io.Serializable;

/**
 * Root of the app's data models: they are handed between screens in intents and bundles.
 */
public class BaseModel implements Serializable {
}
