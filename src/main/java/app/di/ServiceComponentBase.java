package app.di;

import components.GeneratedComponent;

import viewmodels.ViewModelMaps;

/**
 * Base of ViewModelCImpl, which exposes the map of view model providers.
 */
public abstract class ServiceComponentBase implements ViewModelMaps.MapEntryPoint, GeneratedComponent {
}
