/*
 * Declares no fields or methods, so an instance carries no data.
 */
package tv.evdavo.bodyinbalance.data.bean;

public class RatingDetail {
}
