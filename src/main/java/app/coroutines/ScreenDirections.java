package app.coroutines;

/**
 * Marker with no members. HumanTagsNavAction and StatisticPostDirections implement it.
 */
public interface ScreenDirections {
}
