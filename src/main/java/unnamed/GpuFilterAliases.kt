/*
 * Gives GPUImage filter classes short app names, plus one alias for FilterFactory's intensity
 * adapter type. A typealias is not a new type. Each name compiles to its target class, so values,
 * casts and `is` checks written with one alias behave exactly as with the class or with any other
 * alias of it.
 */
package unnamed

import jp.co.cyberagent.android.gpuimage.filter.*

// The app's short names for the GPUImage filters (the editor's mapping, see FilterFactory's
// adapters): the blur background (BlurImageViewModel, FitProcessing) picks its adapter by them.
typealias GpuFilter = GPUImageFilter
typealias GpuFilterSharpen = GPUImageSharpenFilter
typealias GpuFilterEmboss = GPUImageEmbossFilter
typealias GpuFilterPosterize = GPUImagePosterizeFilter
typealias GpuFilterPixelate = GPUImagePixelationFilter
typealias GpuFilterSepia = GPUImageSepiaToneFilter
typealias GpuFilterInvert = GPUImageColorInvertFilter
typealias GpuFilterGrayscale = GPUImageGrayscaleFilter
typealias GpuFilterVignette = GPUImageVignetteFilter
typealias GpuFilterContrast = GPUImageContrastFilter
typealias GpuFilterBrightness = GPUImageBrightnessFilter
typealias GpuFilterSaturation = GPUImageSaturationFilter
typealias GpuFilterHue = GPUImageHueFilter
typealias GpuFilterGamma = GPUImageGammaFilter
typealias GpuFilterLevels = GPUImageLevelsFilter
typealias GpuFilterExposure = GPUImageExposureFilter
typealias GpuFilterKuwahara = GPUImageKuwaharaFilter
typealias GpuFilterToon = GPUImageToonFilter
typealias GpuFilterSwirl = GPUImageSwirlFilter
typealias GpuFilterBulge = GPUImageBulgeDistortionFilter
typealias GpuFilterPinch = GPUImageSphereRefractionFilter
/**
 * Several names share one class: Pixelate and Mosaic; Mirror, Flip and Transform; Shadow and
 * Highlight; Bulge and Distortion; Lookup and Rotate. A `when` that tests `is GpuFilterMirror`
 * therefore also matches a GpuFilterFlip, so code that must tell two such names apart cannot do it
 * by type.
 */
typealias GpuFilterMosaic = GPUImagePixelationFilter
typealias GpuFilterHalftone = GPUImageHalftoneFilter
typealias GpuFilterCrosshatch = GPUImageCrosshatchFilter
typealias GpuFilterHaze = GPUImageHazeFilter
typealias GpuFilterGlow = GPUImageGaussianBlurFilter
typealias GpuFilterBilateral = GPUImageBilateralBlurFilter
typealias GpuFilterDilation = GPUImageDilationFilter
typealias GpuFilterErosion = GPUImageWeakPixelInclusionFilter
typealias GpuFilterOpacity = GPUImageOpacityFilter
typealias GpuFilterColorMatrix = GPUImageColorMatrixFilter
typealias GpuFilterLookup = GPUImageLookupFilter
typealias GpuFilterThreshold = GPUImageLuminanceThresholdFilter
typealias GpuFilterSolarize = GPUImageSolarizeFilter
/**
 * Unlike its neighbours, this name points to an app class, FilterFactory.GrainFilter, not to a
 * GPUImage filter.
 */
typealias GpuFilterNoise = FilterFactory.GrainFilter
typealias GpuFilterSketch = GPUImageSketchFilter
typealias GpuFilterZoom = GPUImageZoomBlurFilter
typealias GpuFilterMirror = GPUImageTransformFilter
typealias GpuFilterRotate = GPUImageLookupFilter
typealias GpuFilterFlip = GPUImageTransformFilter
typealias GpuFilterWave = GPUImageGlassSphereFilter
typealias GpuFilterDistortion = GPUImageBulgeDistortionFilter
typealias GpuFilterTemperature = GPUImageWhiteBalanceFilter
typealias GpuFilterShadow = GPUImageHighlightShadowFilter
typealias GpuFilterHighlight = GPUImageHighlightShadowFilter
typealias GpuFilterOutline = GPUImageSobelEdgeDetectionFilter
typealias GpuFilterBlend = GPUImageDissolveBlendFilter
typealias GpuFilterTransform = GPUImageTransformFilter
typealias GpuFilterBloom = GPUImageBoxBlurFilter

/** One filter class's intensity slider (FilterFactory's adapters). */
typealias FilterAdapter<T> = FilterFactory.FilterAdapters.FilterAdapterIntensity<T>
