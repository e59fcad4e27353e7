package com.vallario.domain.entities.home

import homecontent.Header

data class Tab(var header: Header?,
               var body: Body?)
