package com.evrevik.thethreecharacterclassic.bean;

/**
 * The body of v2/account/balance (Api.getBalanceData, which nothing calls).
 */
public class UserBalanceBean {
}
