/*
 * Defines the Koin module that wires the app's repositories and services as lazily created
 * singletons and its view models as per-owner instances. Constructor arguments come from get(),
 * which resolves them by type from the definitions Koin knows. The business-page view model also
 * takes a parameter that its caller passes at injection time.
 */
package easy.co.il.easy3.model

import app.listing.remote.ClientService
import app.listing.remote.ListingApiImpl
import app.questions.data.QuestionsRepository
import app.repository.DiscountsRepository
import app.search.SearchRepository
import app.talrivo.reservation.OrderTableRequestBuilder
import easy.co.il.easy3.googlemaps.GMRepository
import easy.co.il.easy3.features.ordertable.repo.IOrderTableRepository
import easy.co.il.easy3.features.ordertable.repo.OrderTableRepository
import easy.co.il.easy3.screens.bizlist.repo.BizListRepository
import easy.co.il.easy3.screens.bizlist.repo.IBizListRepository
import bizlist.viewmodel.BizListViewModel
import app.home.HomeViewModel
import easy.co.il.easy3.screens.home.personal.PersonalViewModel
import easy.co.il.easy3.screens.home.repo.HomeRepository
import easy.co.il.easy3.screens.home.repo.IHomeRepository
import app.profile.adapter.ProfileViewModel
import easy.co.il.easy3.screens.profile.repo.IProfileRepository
import easy.co.il.easy3.screens.profile.repo.ProfileRepository
import org.koin.android.ext.koin.androidContext
import app.login.LoginViewModel
import app.questions.ui.QuestionsViewModel
import app.search.viewmodel.SearchViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import repository.BizPageRepository
import ui.bizlist.BelroDorViewModel
import org.koin.dsl.module
import service.ProfileApiService

val appDependencies = module {
    // Injecting by the interface type resolves to the one shared implementation, created on first
    // request.
    single<IOrderTableRepository> { OrderTableRepository() }
    single<IBizListRepository> { BizListRepository() }
    single<IHomeRepository> { HomeRepository() }
    single<IProfileRepository> { ProfileRepository() }
    single<ClientService> { ListingApiImpl() }
    // Requests for this ApiService type get the reservation request builder.
    single<app.talrivo.reservation.ApiService> { OrderTableRequestBuilder() }
    // This concrete HomeRepository is separate from the IHomeRepository binding above; each is
    // resolved by its own type.
    single { app.repository.HomeRepository() }
    single { DiscountsRepository() }
    single { QuestionsRepository() }
    single { ProfileApiService() }
    // androidContext() needs a context registered when Koin is started, or resolving this
    // definition fails.
    single { SearchRepository(androidContext()) }
    single { GMRepository() }
    single { BizPageRepository() }

    viewModel { BizListViewModel(get()) }
    // Two view models share the simple name BizListViewModel and are told apart by package; each
    // gets its constructor argument by type.
    viewModel { app.bizlist.BizListViewModel(get()) }
    viewModel { HomeViewModel() }
    viewModel { PersonalViewModel() }
    viewModel { ProfileViewModel() }
    viewModel { LoginViewModel() }
    viewModel { QuestionsViewModel() }
    viewModel { SearchViewModel(androidContext()) }
    // The business page passes its activity as the context.
    viewModel { params -> BelroDorViewModel(params.get(), get(), get()) }
}
